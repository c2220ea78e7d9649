/*
 * Converts any Throwable from a request into a BaseException, so callers deal with one error type.
 */
package app.telemetry;

import com.norbefen.money.cn.lottery.bean.BaseException;

import retrofit2.HttpException;

public class ExceptionMapper {

    private static final String TAG = ExceptionMapper.class.getSimpleName();

    public static BaseException toBaseException(Throwable t){
        BaseException e =  new BaseException();
        if(t instanceof HttpException){
            Logger7.log(TAG , StringDecryptor.decode("")+ t.toString());
            // A Retrofit HTTP error becomes a new BaseException; a BaseException is returned as
            // the same instance.
            e = fromHttpException((HttpException) t);
        } else if( t instanceof BaseException ) {
            Logger7.log(TAG, StringDecryptor.decode("")+t.toString());
            e = (BaseException) t;
        } else {
            // A null t throws NullPointerException at this point; other throwables keep only their
            // message, which may be null.
            Logger7.log(TAG, StringDecryptor.decode("")+t.toString());
            e.resultMessage = t.getMessage();
        }

        return e;

    }

    public static BaseException fromHttpException(HttpException t){
        Logger7.log(TAG, StringDecryptor.decode("")+t.toString());
        BaseException e = new BaseException();
        // Takes the HTTP status code and status message from Retrofit's HttpException.
        e.errorCode = t.code();
        e.resultMessage = t.message();

        return e;

    }
}
