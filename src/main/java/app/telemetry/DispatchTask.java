/*
 * Starts the interceptor chain at index 0 with the context's current request and sink, which is
 * RequestSession's non-backup dispatch path.
 */
package app.telemetry;

class DispatchTask implements Runnable {
    final RequestSession session;

    DispatchTask(RequestSession requestSession) {
        this.session = requestSession;
    }

    @Override
    public void run() {
        RequestSession.InterceptorStep interceptor = session.new InterceptorStep(0, session.context.request.getRequest(), session.context.sink);
        interceptor.intercept(session.context.request.getRequest(), session.context.sink);
    }
}
