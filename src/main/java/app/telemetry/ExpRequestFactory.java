/*
 * Strategy that turns request parameters, optionally filtered, into result objects.
 */
package app.telemetry;

public interface ExpRequestFactory
{
    ExpChangeSet buildRequest(ExpRequestParams params);

    ResultBatch buildFilteredRequest(ExpRequestParams params, ExpFilter filter);
}
