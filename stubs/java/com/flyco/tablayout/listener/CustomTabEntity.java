// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by any registry here: the data of one tab
// of a CommonTabLayout (the app's common.TabEntity implements it): its title and the icons shown when it
// is selected and when it is not.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
