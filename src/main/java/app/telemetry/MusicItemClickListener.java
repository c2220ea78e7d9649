package app.telemetry;

import android.view.View;

final class MusicItemClickListener implements View.OnClickListener {
    MusicItemClickListener(MusicAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    // Routes the click through the aspect, which then runs onClickBody.
    @Override
    public final void onClick(View v) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(MusicItemClickListener.joinPointStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.traceClick(new ItemClickTask(args).linkClosureAndJoinPoint(69648));
    }
    static final void onClickBody(MusicItemClickListener listener, View v, JoinPoint2 jp) {
        MusicAdapter.OnItemClickListener itemClickListener = MusicAdapter.getListener(listener.adapter);
        if(itemClickListener != null) {
            Preconditions2.checkExpressionValueIsNotNull(v, StringDecryptor.decode("DBE="));
            int position = listener.position;
            ((MusicAdapter.OnItemClickListener)itemClickListener).onItemClick(v, position);
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SleepMusicAdapter.kt", MusicItemClickListener.class);
        MusicItemClickListener.joinPointStaticPart = factory.createExecution("method-execution", factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.sleep.adapter.SleepMusicAdapter$bindCommonView$1", "android.view.View", "it", "", "void"), 0x44);
    }

    final MusicAdapter adapter;
    private static JoinPoint2.JoinPointStaticPart joinPointStaticPart;
    final int position;

    static {
        MusicItemClickListener.initJoinPoints();
    }
}
