package app.telemetry;

import org.aspectj.lang.JoinPoint;

/**
 * The join point that the woven click and call advice of this app receives (AspectJ's JoinPoint under
 * the name the woven code uses). Its static parts come from {@link JoinPointFactory}.
 */
public interface JoinPoint2 extends JoinPoint {

    interface JoinPointStaticPart extends JoinPoint.StaticPart {
    }

    interface StaticInfo extends JoinPointStaticPart {
    }
}
