package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final EmailChooser.AppAdapter adapter;
    final RecyclerView.ViewHolder holder;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("EmailChooser.java", ItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.business.utils.EmailChooser$AppAdapter$1", "android.view.View", "v", "", "void"), 219);
    }

    ItemClickListener(EmailChooser.AppAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    static final void onClickBody(ItemClickListener listener, View view, JoinPoint joinPoint) {
        int pos = listener.holder.getAdapterPosition();
        String packageName = listener.adapter.apps.get(pos).packageName;
        listener.adapter.chooser.sendEmail(listener.adapter.context, packageName, listener.adapter.chooser.content);
        //close after one email app is clicked
        listener.adapter.chooser.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.traceClick((new ItemClickListener_onClick_aroundBody1(args)).linkClosureAndJoinPoint(69648));
    }
}
