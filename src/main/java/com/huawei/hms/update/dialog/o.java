package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ValueConverter;

class o implements DialogInterface.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0 = null;
    final m a;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("InstallConfirm.java", o.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hms.update.e.o", "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 46);
    }

    o(m dialog) {
        this.a = dialog;
    }

    static final void onClick_aroundBody0(o listener, DialogInterface dialogInterface, int which, JoinPoint2 joinPoint) {
        listener.a.cancel();
    }

    // The click runs through the aspect, which then calls onClick_aroundBody0.
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, dialogInterface, ValueConverter.wrap(which));
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] state = {this, dialogInterface, ValueConverter.wrap(which), makeJoinPoint};
        aspectOf.traceDialogClick(new o$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
}
