/*
 * Three permission levels, each paired with an int from 2 down to 0. The check methods compare the
 * argument with a fixed constant and ignore the value they are called on, so
 * PERMISSION_NONE.checkIsFull(PERMISSION_FULL) returns true.
 */
package com.cyrafen.user.utilities;

public enum UserPermissionType {
    PERMISSION_FULL(2),
    PERMISSION_PARTIAL(1),
    PERMISSION_NONE(0);

    private int type;

    UserPermissionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean checkIsFull(UserPermissionType userPermission) {
        return PERMISSION_FULL.getType() == userPermission.getType();
    }

    public boolean checkIsPartial(UserPermissionType userPermission) {
        return PERMISSION_PARTIAL.getType() == userPermission.getType();
    }

    public boolean checkIsNone(UserPermissionType userPermission) {
        return PERMISSION_NONE.getType() == userPermission.getType();
    }
}
