/*
 * Labels each tab from the page list shared with the pager, so tab i shows the title of page i.
 */
package com.norbefen.money.cn.bgpermission;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.TabLayoutPagerMediator;

final class BgPermissionDetailActivity$TabConfigurator implements TabLayoutPagerMediator.TabConfigurator {
    final List pages;

    BgPermissionDetailActivity$TabConfigurator(List list) {
        this.pages = list;
    }

    @Override
    public void configureTab(TabLayout.Tab tab, int i) {
        Preconditions2.checkNotNullParameter(tab, StringDecryptor.decode("EQQD"));
        // Index i must be within pages, and the cast requires every element to be a
        // PermissionPage, or this throws.
        tab.setText(((BgPermissionDetailActivity.PermissionPage) this.pages.get(i)).getTitle());
    }
}
