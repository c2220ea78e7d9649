/*
 * A LagStrategy that merges two stack samples into the frames they share from the outermost end.
 * The merge is accepted only once an in-app frame is shared.
 */
package app.telemetry;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.LinkedList;

class NormalLagStrategy extends BaseFilter implements StackSampler.LagStrategy {

  NormalLagStrategy(StackSampler.Classifier filter, String label) {
    super(filter, label);
  }

  @Override
  public LooperMonitor.LAG_TYPE getLagType() {
    return LooperMonitor.LAG_TYPE.NORMAL;
  }

  @Override
  public String getName() {
    return StringDecryptor.decode("");
  }

  @Override
  public void reset() {
  }

  @Override
  public StackTraceElement[] findCommonStack(StackTraceElement[] currStack, StackTraceElement[] lastStack) {
    if (currStack == null || lastStack == null) {
      return null;
    }
    LinkedList<StackTraceElement> common = new LinkedList<StackTraceElement>();
    boolean error = false;
    if (lastStack != null) {
      // Walks both stacks from their last (outermost) frame. Equal frames are kept up to and
      // including in-app ones, and shared non-app frames after the first in-app match are skipped.
      // The first differing frame of the second argument is kept and ends the walk. Example, top
      // first: curr [X, A, S] and last [Y, A, S] with A in-app keep S, then A, then Y, giving [Y,
      // A, S].
      for (int i = 0; i < Math.min(lastStack.length, currStack.length); i++) {
        StackTraceElement lastElement = lastStack[lastStack.length - i - 1];
        StackTraceElement currElement = currStack[currStack.length - i - 1];
        if (!lastElement.equals(currElement)) {
          common.addFirst(lastElement);
          break;
        } else {
          if (isInApp(lastElement) && isInApp(currElement)) {
            common.addFirst(lastElement);
            error = true;
          } else if (!error) {
            common.addFirst(lastElement);
          }
        }
      }
    }

    // Returns null unless an in-app frame matched and at least two frames were collected.
    if (error && common.size() >= 2) {
      return common.toArray(new StackTraceElement[0]);
    }
    return null;
  }

  @Override
  public String describe(StackTraceElement[] lastStack) {
    if (lastStack == null) {
      return "";
    }
    StackTraceElement element = lastStack[0];
    StackTraceElement second = lastStack[1];
    String method = String.format(StringDecryptor.decode(""), element.getClassName().replace(label, ""),
            element.getMethodName(), StackSampler.formatElement(second));
    return method;
  }

  private boolean isInApp(StackTraceElement element) {
    return filter.classify(element) == LooperMonitor.METHOD_TYPE.INAPP;
  }
}
