/*
 * Lag strategy of type API that keeps the part two sampled stacks share from the bottom up. It
 * trims that part so the result starts with the non-app frame that the first app frame calls
 * directly. Frames count as app frames through the inherited classifier, and describe turns such a
 * trimmed stack into text.
 */
package app.telemetry;

import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.LinkedList;

class StackTraceFilter extends BaseFilter implements StackSampler.LagStrategy {
    StackTraceFilter(StackSampler.Classifier filter, String label) {
        super(filter, label);
    }

    /**
     * The strategy keeps no state between samples, so there is nothing to reset.
     */
    @Override
    public void reset() {
        // Do nothing.
    }

    @Override
    public LooperMonitor.LAG_TYPE getLagType() {
        return LooperMonitor.LAG_TYPE.API;
    }

    @Override
    public String getName() {
        return StringDecryptor.decode("");
    }

    @Override
    public StackTraceElement[] findCommonStack(StackTraceElement[] currentStack, StackTraceElement[] pendingStack) {
        if (currentStack == null || pendingStack == null) {
            return null;
        }
        // 从栈底开始找两个栈的公共部分
        LinkedList<StackTraceElement> commonStack = new LinkedList<>();
        int index = 0;
        int max = Math.min(pendingStack.length, currentStack.length);
        // Walks from the last element, the bottom of each stack, upward while the methods match,
        // and addFirst keeps top-first order. Example: pending [a,b,X,Y] and current [c,X,Y] give
        // [X,Y].
        while (index < max) {
            StackTraceElement currentElement = pendingStack[pendingStack.length - index - 1];
            StackTraceElement pairElement = currentStack[currentStack.length - index - 1];
            if (StackSampler.isSameMethod(currentElement, pairElement)) {
                commonStack.addFirst(currentElement);
            } else {
                break;
            }
            index++;
        }

        // 移除开头的非应用方法帧，至少保留 1 帧
        StackTraceElement firstSystemElement = null;
        // Removes non-app frames from the top of the shared part, never going below one frame, and
        // remembers the last frame removed.
        while (commonStack.size() > 1 && !isInAppFrame(commonStack.get(0))) {
            firstSystemElement = commonStack.removeFirst();
        }
        // 过滤后公共栈不足 2 帧，或没有移除过非应用帧，认为无效
        if (commonStack.size() < 2 || firstSystemElement == null) {
            return null;
        }
        // 放回最后一个被移除的非应用帧
        commonStack.addFirst(firstSystemElement);

        StackTraceElement methodElement = commonStack.get(1);
        // The stripping loop already judged element 1 as in-app and the restored frame as not
        // in-app, so this logs only if the classifier now answers differently.
        if ((!isInAppFrame(methodElement) || isInAppFrame(firstSystemElement))
                && AppMonitor2.getInstance().isStarted()) {
            Log.i(StringDecryptor.decode("")
                    , String.format(
                            StringDecryptor.decode(""),
                            StackSampler.formatElement(firstSystemElement),
                            StackSampler.formatElement(methodElement)));
        }

        return commonStack.toArray(new StackTraceElement[0]);
    }

    @Override
    public String describe(StackTraceElement[] stackTrace) {
        // Fewer than two frames cannot hold the caller and callee pair, so the empty string is
        // returned.
        if (stackTrace == null || stackTrace.length < 2) {
            return "";
        }

        StackTraceElement baseElement = stackTrace[0];
        StackTraceElement threeElement = stackTrace[1];
        // 第二帧不是应用方法帧时，只描述第二帧
        if (!isInAppFrame(threeElement)) {
            return String.format(
                    StringDecryptor.decode("")
                    , threeElement.getClassName(), threeElement.getMethodName());
        }

        return String.format(
                StringDecryptor.decode(""),
                baseElement.getClassName(), baseElement.getMethodName(), StackSampler.formatElement(threeElement));
    }

    /**
     * 通过 type 判断是否是业务方法帧
     */
    private boolean isInAppFrame(StackTraceElement stackTraceElement) {
        // With the LooperWatchdog classifier and no listener, every frame is INAPP, so
        // findCommonStack never strips a frame and returns null.
        LooperMonitor.METHOD_TYPE type = filter.classify(stackTraceElement);
        return type == LooperMonitor.METHOD_TYPE.INAPP || type == LooperMonitor.METHOD_TYPE.INAPP_WILDCARD;
    }
}
