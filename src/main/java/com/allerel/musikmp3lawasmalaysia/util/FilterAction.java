/*
 * Callbacks to filter by an integer mode and replace the current content list.
 */
package com.allerel.musikmp3lawasmalaysia.util;

import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;

import java.util.ArrayList;

public interface FilterAction {
    void doFilter(int mode);

    void setCurrentListContent(ArrayList<ContentEntity> list);
}
