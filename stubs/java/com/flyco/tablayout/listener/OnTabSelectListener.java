// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by any registry here: told when the user
// taps a tab that was not selected (onTabSelect) or the selected one again (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
