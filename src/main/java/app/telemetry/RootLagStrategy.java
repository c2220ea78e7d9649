/*
 * A LagStrategy that merges two stack samples only when they reach the same in-app method along a
 * shared outer path. This pins a lag to a root in-app method even when its line changes between
 * samples.
 */
package app.telemetry;

import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.LinkedList;

class RootLagStrategy extends BaseFilter implements StackSampler.LagStrategy {

  /**
   * Set when a matching in-app method is found; cleared only by reset().
   */
  private boolean rootFound;

  RootLagStrategy(StackSampler.Classifier filter, String label) {
    super(filter, label);
  }


  @Override
  public LooperMonitor.LAG_TYPE getLagType() {
    return LooperMonitor.LAG_TYPE.ROOT;
  }

  @Override
  public String getName() {
    return StringDecryptor.decode("");
  }

  @Override
  public void reset() {
    rootFound = false;
  }

  @Override
  public StackTraceElement[] findCommonStack(StackTraceElement[] currStack, StackTraceElement[] lastStack) {
    if (currStack == null || lastStack == null) {
      return null;
    }
    LinkedList<StackTraceElement> common = new LinkedList<StackTraceElement>();
    boolean error = false;
    if (lastStack != null) {
      // Walks from the outermost frame. Equal non-app frames are kept. The first pair of in-app
      // frames ends the walk and is kept only if class and method match; any other difference also
      // ends it. Example, top first: curr [P, A:12, S] and last [Q, A:15, S] with A in-app keep S,
      // then A:15, giving [A:15, S] despite the line change.
      for (int i = 0; i < Math.min(lastStack.length, currStack.length); i++) {
        StackTraceElement lastElement = lastStack[lastStack.length - i - 1];
        StackTraceElement currElement = currStack[currStack.length - i - 1];
        if (isInApp(lastElement) && isInApp(currElement)) {
          if (StackSampler.isSameMethod(lastElement, currElement)) {
            common.addFirst(lastElement);
            rootFound = true;
            error = true;
            if (AppMonitor2.getInstance().isStarted()) {
              Log.i(StringDecryptor.decode(""),
                      String.format(StringDecryptor.decode(""),
                              lastElement.getClassName(), lastElement.getMethodName()));
            }
            break;
          } else {
            break;
          }
        } else if (lastElement.equals(currElement)) {
          common.addFirst(lastElement);
          continue;
        } else {
          break;
        }
      }
    }

    // error is set only within this call, so a rootFound left over from an earlier call cannot
    // return a result alone.
    if (rootFound && error && common.size() >= 2) {
      StackTraceElement first = common.get(0);
      StackTraceElement second = common.get(1);
      if ((!isInApp(first) || isInApp(second)) && AppMonitor2.getInstance().isStarted()) {
        Log.i(StringDecryptor.decode(""),
                String.format(StringDecryptor.decode(""),
                        StackSampler.formatElement(first), StackSampler.formatElement(second)));
      }
      return common.toArray(new StackTraceElement[0]);
    }
    return null;
  }

  @Override
  public String describe(StackTraceElement[] lastStack) {
    String method = "";
    // Stacks shorter than two frames are described as an empty string.
    if (lastStack != null && lastStack.length >= 2) {
      StackTraceElement element = lastStack[0];
      StackTraceElement second = lastStack[1];
      method = String.format(StringDecryptor.decode(""), element.getClassName().replace(label, ""),
              element.getMethodName(), StackSampler.formatElement(second));
    }
    return method;
  }

  private boolean isInApp(StackTraceElement element) {
    return filter.classify(element) == LooperMonitor.METHOD_TYPE.INAPP;
  }

}
