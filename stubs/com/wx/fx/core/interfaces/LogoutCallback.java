/* Stand-in for the channel SDK's logout callback, fired by the float view's logout. */
package com.wx.fx.core.interfaces;

public interface LogoutCallback {
    void logout();
}
