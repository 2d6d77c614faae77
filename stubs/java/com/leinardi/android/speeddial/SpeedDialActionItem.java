// Stand-in for the speed-dial library's SpeedDialActionItem (not served in a support-library form):
// one action button of a SpeedDialView, with its id, icon and background colour.
package com.leinardi.android.speeddial;

public class SpeedDialActionItem {
    private final int id;
    private final int fabImageResource;
    private final int fabBackgroundColor;

    private SpeedDialActionItem(Builder builder) {
        id = builder.id;
        fabImageResource = builder.fabImageResource;
        fabBackgroundColor = builder.fabBackgroundColor;
    }

    public int getId() {
        return id;
    }

    int getFabImageResource() {
        return fabImageResource;
    }

    int getFabBackgroundColor() {
        return fabBackgroundColor;
    }

    public static class Builder {
        private final int id;
        private final int fabImageResource;
        private int fabBackgroundColor;

        public Builder(int id, int fabImageResource) {
            this.id = id;
            this.fabImageResource = fabImageResource;
        }

        public Builder setFabBackgroundColor(int fabBackgroundColor) {
            this.fabBackgroundColor = fabBackgroundColor;
            return this;
        }

        public SpeedDialActionItem create() {
            return new SpeedDialActionItem(this);
        }
    }
}
