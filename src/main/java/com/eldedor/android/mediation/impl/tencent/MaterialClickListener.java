/*
 * Handles clicks on a registered native ad view by passing them to ClickAspect's traceClick as a
 * ClickClosure. The closure's run calls onClickBody, which forwards the click and its view to the
 * material's SDK ad data. The static join point part is built once, during class initialization.
 */
package com.eldedor.android.mediation.impl.tencent;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

/*package*/ class MaterialClickListener implements View.OnClickListener {

    final NativeMaterial material;

    /*package*/ MaterialClickListener(NativeMaterial material) {
        this.material = material;
    }

    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint2.JoinPointStaticPart onClickJoinPoint = null;
    static {
        preClinit();
    }

    private static void preClinit(){
        JoinPointFactory jpf = new JoinPointFactory("Pd", MaterialClickListener.class);
        onClickJoinPoint = jpf.makeStaticPart("method-execution",
                jpf.makeMethodSignature("1", "onClick", "com.eldedor.android.mediation.impl.tc.q", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Does the click's actual work: it tells the material's current SDK ad data that view v was
     * clicked. The join point argument is not used here.
     */
    final static void onClickBody(MaterialClickListener listener, View v, JoinPoint2 thisJoinPoint) {
        listener.material.adData.onClicked(v);
    }

    @Override
    public void onClick(View v) {
        JoinPoint2 jp = JoinPointFactory.makeJoinPoint(onClickJoinPoint, this, this, v);
        ClickAspect.getInstance().traceClick((new ClickClosure(new Object[]{this, v, jp})).linkClosureAndJoinPoint(69648));
    }



}
