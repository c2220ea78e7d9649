/*
 * Runs one store request as an AsyncTask and hands the resulting ResponseBean to a StoreCallback.
 * executeOn starts the task. In the background, runWithRetries calls doRequest until shouldRetry
 * stops; doRequest builds a bean from ResponseBeanRegistry, posts the request body over HTTP and
 * sets a response code. runWithRetries then stores the result in the response field and passes it
 * to onBackgroundResponse. On the UI thread, onRequestCompleted either notifies a TaskListener or
 * calls deliverResult, which hands the stored field to onResponse. Codes set here are 0 for a
 * parsed reply, 1 and 2 for retryable failures, 3 for no network, 5 for a parameter error and 6
 * for an index error.
 */
package com.huawei.updatesdk.sdk.service.storekit;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.huawei.updatesdk.sdk.device.info.DeviceInfo;
import com.huawei.updatesdk.sdk.net.HttpPoster;
import com.huawei.updatesdk.sdk.service.storekit.bean.RequestBean;
import com.huawei.updatesdk.sdk.service.storekit.bean.ResponseBean;
import com.huawei.updatesdk.sdk.service.storekit.bean.StoreCallback;
import com.huawei.updatesdk.sdk.util.StringUtils2;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class StoreRequestTask extends AsyncTask
{
    protected TaskListener listener;
    protected RequestBean request = null;
    protected StoreCallback resultCallback = null;
    protected HttpPoster httpTask = null;
    /**
     * Number of retries granted so far by shouldRetry; it also appears in retry and error log
     * lines.
     */
    protected int retryCount = 0;
    /**
     * Set by runWithRetries when it finishes; deliverResult reads this field rather than the value
     * handed to onPostExecute.
     */
    protected ResponseBean response = null;

    public StoreRequestTask(RequestBean requestbean, StoreCallback callback)
    {
        request = requestbean;
        resultCallback = callback;
    }

    /**
     * The bean is marked code 0 only if fromJson succeeds. On any listed parse failure, the error
     * is logged and the bean is returned with whatever code it already had.
     */
    private ResponseBean parseResponse(String body, String responseText, ResponseBean responsebean)
    {
        try
        {
            responsebean.fromJson(new JSONObject(responseText));
            responsebean.setResponseCode(0);
        }
        catch (JSONException | ClassNotFoundException | InstantiationException | IllegalAccessException e)
        {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        return responsebean;
    }

    protected ResponseBean runInBackground(RequestBean... requestBeans)
    {
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + request.getMethod_());
        ResponseBean responsebean = runWithRetries();
        // Runs on the background thread before onPostExecute, so the callback can process the
        // result off the UI thread.
        if (resultCallback != null)
        {
            resultCallback.onBackgroundResponse(request, responsebean);
        }
        return responsebean;
    }

    protected void onRequestCompleted(ResponseBean responsebean)
    {
        Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + request.getMethod_());
        // A listener takes over completion: onResponse is not called here, and the listener
        // instead receives the task, on which deliverResult can be called.
        if (listener != null)
        {
            listener.onFinished(this);
            return;
        } else
        {
            deliverResult();
            return;
        }
    }

    /**
     * Starts the task on the given executor with the stored request as its only param.
     */
    public final void executeOn(Executor executor)
    {
        executeOnExecutor(executor, new RequestBean[] {
            request
        });
    }

    public final ResponseBean runWithRetries()
    {
        ResponseBean responsebean = null;
        // Each pass makes one full request and lets onResultReady, empty by default, see it before
        // the retry decision. The loop runs at least once and ends only when shouldRetry returns
        // false.
        do
        {
            if (retryCount > 0 && responsebean != null)
            {
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + responsebean.getResponseCode() + StringDecryptor.decode("") + retryCount);
            }
            responsebean = doRequest();
            onResultReady(responsebean);
        } while (shouldRetry(responsebean));
        response = responsebean;
        return responsebean;
    }

    public ResponseBean doRequest()
    {
        ResponseBean responsebean = null;
        String url = null;
        try
        {
            // The bean type comes from the method name. An unregistered name throws here, leaving
            // responsebean null so the fallback at the end applies.
            responsebean = ResponseBeanRegistry.createResponseBean(request.getMethod_());
            // Without network the request is never sent, and code 3 is not one shouldRetry
            // retries.
            if (!DeviceInfo.isAvailable())
            {
                responsebean.setResponseCode(3);
                responsebean.setErrCause(ResponseBean.ErrorCause.NO_NETWORK);
                return responsebean;
            }
            String body = request.genBody();
            url = request.getReqUrl();
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + request.getMethod_() + StringDecryptor.decode("") + url + StringDecryptor.decode("") + body);
            String responseText = (httpTask = new HttpPoster()).post(url, body, StringDecryptor.decode(""), getEncoding()).getBody();
            // Only a non-empty reply that passes the StringUtils2.isWrapped check is parsed.
            // Anything else becomes code 1, which shouldRetry treats as retryable.
            if (!TextUtils.isEmpty(responseText) && StringUtils2.isWrapped(responseText))
            {
                responsebean = parseResponse(body, responseText, responsebean);
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + request.getMethod_() + StringDecryptor.decode("") + url + StringDecryptor.decode("") + body + StringDecryptor.decode("") + responsebean.toJson());
                return responsebean;
            }
            responsebean.setResponseCode(1);
            responsebean.setErrCause(ResponseBean.ErrorCause.INVALID_RESPONSE);
            logRequestFailure(responseText, body, url);
            return responsebean;
        }
        catch (ConnectException e)
        {
            // ConnectException must be caught before IOException because it is a subclass of it. A
            // failed connect gets code 1 and the timeouts below get code 2, and both codes are
            // retried.
            fillErrorResponse(responsebean, 1, ResponseBean.ErrorCause.CONNECT_EXCEPTION, e);
            logException(url, e);
        }
        catch (SocketTimeoutException | ConnectTimeoutException e)
        {
            fillErrorResponse(responsebean, 2, ResponseBean.ErrorCause.CONNECT_EXCEPTION, e);
            logException(url, e);
        }
        catch (IOException e)
        {
            fillErrorResponse(responsebean, 1, ResponseBean.ErrorCause.IO_EXCEPTION, e);
            logException(url, e);
        }
        catch (IllegalArgumentException e)
        {
            // Codes 5 here and 6 below are not retried.
            fillErrorResponse(responsebean, 5, ResponseBean.ErrorCause.PARAM_ERROR, e);
            logException(url, e);
        }
        catch (IllegalAccessException e)
        {
            fillErrorResponse(responsebean, 1, ResponseBean.ErrorCause.UNKNOWN_EXCEPTION, e);
            logException(url, e);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            fillErrorResponse(responsebean, 6, ResponseBean.ErrorCause.INDEX_OUT_OF_BOUNDS, e);
        }
        catch (Exception e)
        {
            // Any other exception keeps the bean's current response code and only records the
            // reason.
            if (responsebean != null)
            {
                responsebean.setReason(e.toString());
            }
            logException(url, e);
        }
        // the response bean could not be created at all
        if (responsebean == null)
        {
            // Substituting a plain ResponseBean with code 5 means doRequest never returns null,
            // which shouldRetry depends on when it reads the response code.
            responsebean = new ResponseBean();
            responsebean.setResponseCode(5);
            responsebean.setErrCause(ResponseBean.ErrorCause.PARAM_ERROR);
        }
        return responsebean;
    }

    public void onResultReady(ResponseBean responsebean)
    {
    }

    public void deliverResult()
    {
        dispatchResult(response);
    }

    protected void dispatchResult(ResponseBean responsebean)
    {
        // Nothing is delivered once the task is cancelled, or when there is no callback.
        if (!isCancelled() && resultCallback != null)
        {
            ResponseBean.ErrorCause errorCause;
            // A null result can occur when deliverResult runs before runWithRetries has stored
            // one. A fresh bean then stands in with code 1, and its cause shows whether building
            // it also failed: PARAM_ERROR for a plain ResponseBean, UNKNOWN_EXCEPTION otherwise.
            if (responsebean == null)
            {
                Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                try
                {
                    responsebean = ResponseBeanRegistry.createResponseBean(request.getMethod_());
                }
                catch (InstantiationException | IllegalAccessException e)
                {
                    Logger.error(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(request.getMethod_()).toString(), e);
                }
                if (responsebean == null)
                {
                    responsebean = new ResponseBean();
                    errorCause = ResponseBean.ErrorCause.PARAM_ERROR;
                } else
                {
                    errorCause = ResponseBean.ErrorCause.UNKNOWN_EXCEPTION;
                }
                responsebean.setErrCause(errorCause);
                responsebean.setResponseCode(1);
            }
            resultCallback.onResponse(request, responsebean);
        }
    }

    /**
     * Hook consulted once retries are used up. Returning true grants another attempt, and the hook
     * is consulted again after each further failure; this default ends the loop.
     */
    protected boolean onRetriesExhausted(ResponseBean responsebean)
    {
        return false;
    }

    /**
     * Encoding handed to HttpPoster.post; subclasses may override it.
     */
    protected String getEncoding()
    {
        return StringDecryptor.decode("");
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        // AsyncTask skips onPostExecute for a cancelled task, so this is how a listener learns
        // that the task ended.
        if (listener != null)
        {
            listener.onCancelled(this);
        }
    }

    private void fillErrorResponse(ResponseBean responsebean, int i, ResponseBean.ErrorCause errorCause, Throwable throwable)
    {
        // Does nothing when the bean could not be created, leaving doRequest's end-of-method
        // fallback to supply one.
        if (responsebean != null)
        {
            responsebean.setResponseCode(i);
            responsebean.setErrCause(errorCause);
            responsebean.setReason(throwable.toString());
        }
    }

    private void logRequestFailure(String responseText, String body, String url)
    {
        if (TextUtils.isEmpty(responseText))
        {
            Logger.info(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(request.getMethod_()).append(StringDecryptor.decode("")).append(url).append(StringDecryptor.decode("")).append(body).append(StringDecryptor.decode("")).toString());
            return;
        } else
        {
            Logger.info(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(request.getMethod_()).append(StringDecryptor.decode("")).append(url).append(StringDecryptor.decode("")).append(body).append(StringDecryptor.decode("")).toString());
            return;
        }
    }

    private void logException(String url, Throwable throwable)
    {
        Logger.error(StringDecryptor.decode(""), (new StringBuilder()).append(StringDecryptor.decode("")).append(StringDecryptor.decode("")).append(throwable.toString()).append(StringDecryptor.decode("")).append(url).append(StringDecryptor.decode("")).append(request.getMethod_()).append(StringDecryptor.decode("")).append(retryCount).toString(), throwable);
    }

    private boolean shouldRetry(ResponseBean responsebean)
    {
        // Cancellation stops retrying at once, even after a retryable failure.
        if (isCancelled())
        {
            return false;
        }
        // Only codes 1 and 2 are retried. retryCount is compared before it is incremented, so if
        // every attempt fails, counts 0, 1 and 2 pass and become 1, 2 and 3. The fourth failure
        // sees 3, so four attempts run before onRetriesExhausted decides.
        if (responsebean.getResponseCode() == 1 || responsebean.getResponseCode() == 2)
        {
            if (retryCount++ >= 3)
            {
                Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + retryCount + StringDecryptor.decode("") + responsebean.getResponseCode());
                return onRetriesExhausted(responsebean);
            }
            Logger.info(StringDecryptor.decode(""), StringDecryptor.decode("") + retryCount + StringDecryptor.decode("") + responsebean.getResponseCode());
            return true;
        }
        return false;
    }

    @Override
    protected Object doInBackground(Object[] aobj)
    {
        // The cast holds because executeOn passes a RequestBean[] as the params array.
        return runInBackground((RequestBean[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onRequestCompleted((ResponseBean)obj);
    }


    /**
     * Lets an owner follow the task: onFinished replaces direct delivery in onRequestCompleted,
     * and onCancelled is called from the task's own onCancelled.
     */
    public interface TaskListener
    {

        void onCancelled(StoreRequestTask storerequesttask);

        void onFinished(StoreRequestTask storerequesttask);
    }

}
