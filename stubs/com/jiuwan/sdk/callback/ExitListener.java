/* Stand-in for the host SDK's exit listener, which the host hands to onExit. */
package com.jiuwan.sdk.callback;

public interface ExitListener {
}
