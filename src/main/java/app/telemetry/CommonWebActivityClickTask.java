package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.norbefen.money.cn.web.view.CommonWebActivity$ClickListener;

public class CommonWebActivityClickTask extends AroundClosure {

    public CommonWebActivityClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CommonWebActivity$ClickListener.handleClick((CommonWebActivity$ClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
