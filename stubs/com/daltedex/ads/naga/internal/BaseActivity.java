// Stand-in for the naga ad SDK's base of its screens that host a dialog (com.daltedex.ads.naga.internal.BaseActivity,
// served by no registry): an AppCompatActivity, as its subclasses ask it for window features.
package com.daltedex.ads.naga.internal;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
