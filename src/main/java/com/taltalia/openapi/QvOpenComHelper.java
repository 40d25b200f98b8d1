/*
 * Adapts RxJava streams and SDK callbacks to the listener types of the open API, turning each
 * outcome into an integer code or a QvResult. Success paths report code 0 or the emitted value;
 * the onError of each observer built here goes through dealWithError and getQvErrorCode, which
 * turn a Throwable into a numeric code and log it with showErrorCodeInfo. Both doRxJavaFunction
 * overloads subscribe on the IO scheduler and deliver on the Android main thread, so listeners run
 * on the UI thread. The two unlock adapters remap a small set of negative device codes into the
 * shared code range before passing them on.
 */
package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeoutException;

public class QvOpenComHelper {

    public static <T> void dealWithError(Throwable throwable, LoadListener<T> listener) {
        // The listener receives a QvResult built from the derived error code alone.
        listener.onResult(new QvResult<>(getQvErrorCode(throwable)));
    }

    public static int getQvErrorCode(Throwable throwable) {
        int code;
        // Order matters: a TimeoutException is checked first and gives -10012 (respond timeout)
        // whatever its message says.
        if (throwable instanceof TimeoutException) {
            code = -10012;
        } else {
            try {
                String message = throwable.getMessage();
                // A message containing "timed out" or "timeout" gives -10011 (connect device
                // timeout); the isEmpty checks keep contains from running on a null message.
                if (!TextUtils.isEmpty(message) && message.contains("timed out") ||
                        !TextUtils.isEmpty(message) && message.contains("timeout")) {
                    code = -10011;
                } else {
                    // Otherwise the message itself must be the code: an error whose message is
                    // "-10008" yields -10008, while a message such as "boom" or a null message
                    // makes parseInt throw and the catch below returns -1.
                    code = Integer.parseInt(throwable.getMessage());
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                // The original throwable's stack is logged, not only the parse failure, so the
                // cause of a -1 stays visible.
                LogUtil.printStackTrace(throwable);
                code = -1;
            }
        }
        // Every derived code, -1 included, is logged before it is returned.
        showErrorCodeInfo(code);
        return code;
    }

    /**
     * Logging only: the code gets a readable description when it is known, nothing is returned and
     * nothing is shown to the user.
     */
    public static void showErrorCodeInfo(int code) {
        String msg = "";
        switch (code) {
            case -10011:
                msg = "connect device timeout";
                break;
            case -10012:
                msg = "respond timeout";
                break;
            case -10013:
                msg = "mode not support";
                break;
            case -10014:
                msg = "not add device";
                break;
            case -10004:
                msg = "illegal input";
                break;
            case -10005:
                msg = "no login";
                break;
            case -10006:
                msg = "no device";
                break;
            case -10007:
                msg = "connect device fail";
                break;
            case -10008:
                msg = "device offline";
                break;
            case -10009:
                msg = "account not exist";
                break;
            case -10035:
                msg = "service fail";
                break;
            case -10017:
                msg = "format error";
                break;
            case -10016:
                msg = "status error";
                break;
            case -10018:
                msg = "auth version not compatible";
                break;
            case -10034:
                msg = "authentication fail";
                break;
            case -10019:
                msg = "no find alarm server";
                break;
            case -10033:
                msg = "no record";
                break;
            case -10020:
                msg = "invalid request";
                break;
            case -10021:
                msg = "database version error";
                break;
            case -10022:
                msg = "region not found";
                break;
            case -10023:
                msg = "encode not support";
                break;
            case -10037:
                msg = "device zone alarm setting error";
                break;
            case -10036:
                msg = "device recording";
                break;
            case -10027:
                msg = "insufficient storage space";
                break;
            case -10026:
                msg = "lock out";
                break;
            case -10024:
                msg = "sub device offline";
                break;
            case -10025:
                msg = "function not support";
                break;
            case -10028:
                msg = "device unlock password error";
                break;
            case -10029:
                msg = "device busy";
                break;
            case -10030:
                msg = "device no storage";
                break;
            case -10031:
                msg = "pay cancelled";
                break;
            case -10032:
                msg = "call wx pay fail";
                break;
            case -10038:
                msg = "Data parsing abnormal";
                break;
            case 100100001:
                msg = "Inconsistent session ID";
                break;
            case 100100002:
                msg = "account does not exist";
                break;
            case 100100003:
                msg = "wrong password";
                break;
            case 100101119:
                msg = "When binding the device, the oem of the client and the device do not match";
                break;
            case 100101130:
                msg = "Associated registered account conflict";
                break;
            case 401:
                msg = "device auth fail";
                break;
            default:
                break;
        }
        // Codes without a case, such as 0 or any unlisted value, are logged as a bare number.
        if (TextUtils.isEmpty(msg)) {
            LogUtil.e("Fail code: " + code);
        } else {
            LogUtil.e("Fail code: " + code + " (" + msg + ")");
        }
    }

    /**
     * Integer overload: each emitted code reaches the listener unchanged on the main thread;
     * errors are converted by getQvErrorCode.
     */
    public static void doRxJavaFunction(SimpleLoadListener listener, Observable<Integer> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithSimpleResult(listener));
    }

    /**
     * Forwards each emitted Integer as the result code, so a nonzero code emitted by the stream
     * reaches the listener as is. The Disposable is ignored, so no caller holds a handle to cancel
     * this subscription.
     */
    public static Observer<Integer> dealWithSimpleResult(SimpleLoadListener loadListener) {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable dis) {
            }

            @Override
            public void onNext(Integer result) {
                loadListener.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public static void dealWithError(Throwable throwable, SimpleLoadListener listener) {
        // Bridges the int listener to the generic error path: the QvResult built there is
        // unwrapped back to its code. The cast selects the LoadListener overload instead of this
        // one.
        dealWithError(throwable, (LoadListener<Object>) result -> listener.onResult(result.getCode()));
    }

    public static SimpleLoadListener dealWithUnlockResult(SimpleLoadListener listener) {
        // Remaps device unlock codes -7 to -3 into the shared range: -7 to -10041, -6 to -10040,
        // -5 to -10039, -4 to -10029 (device busy), -3 to -10028 (device unlock password error).
        // Any other code, 0 included, passes through unchanged.
        return code -> {
            switch (code) {
                case -7:
                    listener.onResult(-10041);
                    break;

                case -6:
                    listener.onResult(-10040);
                    break;

                case -5:
                    listener.onResult(-10039);
                    break;

                case -4:
                    listener.onResult(-10029);
                    break;

                case -3:
                    listener.onResult(-10028);
                    break;

                default:
                    listener.onResult(code);
                    break;
            }
        };
    }

    public static <T> Observer<T> dealWithResult(SimpleLoadListener listener) {
        // Same as the two-argument form with no QvObservable, so the subscription's Disposable is
        // not stored anywhere.
        return dealWithResult(null, listener);
    }

    /**
     * Reports 0 for each emitted item whatever its value, so a stream emitting several items calls
     * the listener several times, and one that completes without emitting never calls it.
     */
    public static <T> Observer<T> checkResult(SimpleLoadListener loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(T object) {
                loadListener.onResult(0);
            }

            @Override
            public void onError(Throwable throwable) {
                dealWithError(throwable, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Behaves like checkResult, except that when a QvObservable is given it receives the
     * subscription's Disposable as soon as the subscription starts.
     */
    public static <T> Observer<T> dealWithResult(QvObservable qvObservable, SimpleLoadListener loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (qvObservable != null) {
                    qvObservable.setDisposable(disposable);
                }
            }

            @Override
            public void onNext(T object) {
                loadListener.onResult(0);
            }

            @Override
            public void onError(Throwable throwable) {
                dealWithError(throwable, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * For user-auth calls: a failure passes its error code through, a success reports the response
     * header's result code, and a null header is reported as -1.
     */
    public static QvUserAuthCore.CallBack dealWithCommonResult(SimpleLoadListener listener) {
        return new QvUserAuthCore.CallBack() {
            @Override
            public void onFail(int errorCode) {
                listener.onResult(errorCode);
            }

            @Override
            public void onSuccess(QvRespHeader header) {
                if (header != null) {
                    listener.onResult(header.getResult());
                } else {
                    listener.onResult(-1);
                }
            }
        };
    }

    /**
     * Both callbacks forward their integer unchanged, so the listener can tell a failure code from
     * a result code only by its value.
     */
    public static QvUserAuthCore.ResponseCallBack dealWithCommonResult2(SimpleLoadListener listener) {
        return new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onFail(int errorCode) {
                listener.onResult(errorCode);
            }

            @Override
            public void onResult(int code) {
                listener.onResult(code);
            }
        };
    }

    /**
     * Generic counterpart of the Integer overload: each emission reaches the listener on the main
     * thread wrapped in a QvResult with code 0.
     */
    public static <T> void doRxJavaFunction(LoadListener<T> listener, Observable<T> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResult(listener));
    }

    public static <T> Observer<T> dealWithResult(LoadListener<T> loadListener) {
        return dealWithResult(null, loadListener);
    }

    /**
     * Success wraps the emitted object with an explicit code 0; a failure arrives as a QvResult
     * holding the code from getQvErrorCode. A given QvObservable receives the Disposable when the
     * subscription starts.
     */
    public static <T> Observer<T> dealWithResult(QvObservable qvObservable, LoadListener<T> loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (qvObservable != null) {
                    qvObservable.setDisposable(disposable);
                }
            }

            @Override
            public void onNext(T object) {
                QvResult<T> qvResult = new QvResult<>();
                qvResult.setCode(0);
                qvResult.setResult(object);
                loadListener.onResult(qvResult);
            }

            @Override
            public void onError(Throwable throwable) {
                dealWithError(throwable, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Adds the subscription to the given CompositeDisposable, so disposing or clearing that
     * container cancels it; a null container leaves it untracked. Unlike dealWithResult, success
     * uses the QvResult(object) constructor and does not set code 0 here.
     */
    public static <T> Observer<T> dealWithResultWithCompositeDisposable(CompositeDisposable compositeDisposable,
                                                                          LoadListener<T> loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
            }

            @Override
            public void onNext(T object) {
                loadListener.onResult(new QvResult<>(object));
            }

            @Override
            public void onError(Throwable throwable) {
                dealWithError(throwable, loadListener);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public static <T> LoadListener<T> dealWithHoldOpenUnlockResult(LoadListener<T> listener) {
        // Same remapping as dealWithUnlockResult, applied to result.getCode(); the incoming
        // QvResult's result object is not passed on, only the mapped code.
        return result -> {
            switch (result.getCode()) {
                case -7:
                    listener.onResult(new QvResult<>(-10041));
                    break;
                case -6:
                    listener.onResult(new QvResult<>(-10040));
                    break;
                case -5:
                    listener.onResult(new QvResult<>(-10039));
                    break;
                case -4:
                    listener.onResult(new QvResult<>(-10029));
                    break;
                case -3:
                    listener.onResult(new QvResult<>(-10028));
                    break;
                default:
                    listener.onResult(new QvResult<>(result.getCode()));
                    break;
            }
        };
    }
}
