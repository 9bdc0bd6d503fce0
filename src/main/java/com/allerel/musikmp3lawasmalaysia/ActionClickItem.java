/*
 * A single no-argument callback, run as a click action.
 */
package com.allerel.musikmp3lawasmalaysia;

public interface ActionClickItem {
    void runClick();
}
