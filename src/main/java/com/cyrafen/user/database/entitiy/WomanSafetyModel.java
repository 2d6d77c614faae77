/*
 * Room entity for safety articles that Gson also fills from the server; each field uses one name
 * for both its column and its JSON key, the names the DAO binds and reads. The DAO's SQL writes
 * woman_safety_model in lowercase, and SQLite matches table names regardless of case, so both
 * refer to this table.
 */
package com.cyrafen.user.database.entitiy;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * A safety article from the server.
 */
@Entity(tableName = "Woman_safety_model")
public class WomanSafetyModel {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "article_id")
    @SerializedName("article_id")
    private String articleId = "";

    @ColumnInfo(name = "created_at")
    @SerializedName("created_at")
    private String createdAt;

    @ColumnInfo(name = "text")
    @SerializedName("text")
    private String text;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    private String title;

    @NonNull
    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(@NonNull String articleId) {
        this.articleId = articleId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
