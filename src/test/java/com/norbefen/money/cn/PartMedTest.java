package com.norbefen.money.cn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.eldedor.android.mediation.impl.MaterialCarrierActivity;
import com.eldedor.android.mediation.sdk.policy.PolicyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartMedTest {

    @Test
    public void carrierWithoutMaterialClosesItself() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialCarrierActivity.class)
                .putExtra(MaterialCarrierActivity.EXTRA_MATERIAL_ID, 42L);
        MaterialCarrierActivity activity = Robolectric.buildActivity(MaterialCarrierActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyProviderIsDeclaredAndStarts() {
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.norbefen.money.cn.mediation.policy", 0));
        PolicyProvider provider = Robolectric.setupContentProvider(PolicyProvider.class);
        assertNull(provider.getType(Uri.parse("content://com.norbefen.money.cn.mediation.policy/request")));
    }
}
