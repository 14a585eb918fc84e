/*
 * Converts HTTP response bodies into typed beans or lists inside RxJava 1 streams, and wraps
 * common Observable factories so work runs on the io scheduler and results arrive on the Android
 * main thread. Each response transformer maps the body in two steps. First, unwrap or unwrapCode
 * reads and closes the body, checks the envelope, and either returns the data element or throws
 * RException. Then parse or parseList turns that element into the requested type with the shared
 * GSON instance. Every transformer ends by composing transformer(), so the reading and parsing
 * inside map run off the main thread while results are observed on it.
 */
package com.angcyo.uiview.net;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * Rx 工具: 在后台执行, 回到主线程, 以及把服务器的 json 外壳解开成 bean.
 * <p>
 * 服务器返回的外壳有两种:
 * <pre>
 * {"result":1, "data":...}                                   成功
 * {"result":0, "error":{"code":1018, "msg":"...", "more":""}} 失败
 * {"code":200, "data":...}                                   成功
 * {"code":601, "data":"错误信息"}                             失败
 * </pre>
 * 失败时抛出 {@link RException}, 由 {@link RSubscriber#onError(int, String)} 收到.
 */
public class Rx {

    /**
     * bean 的字段都是普通字段; 数据库基类 (io.realm) 里的字段不参与转换
     */
    static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // The match is on the declaring class, so only fields declared by an io.realm.
                    // class are skipped. The bean's own fields and those of its other superclasses
                    // are still converted.
                    return f.getDeclaringClass().getName().startsWith("io.realm.");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No whole type is excluded; filtering happens per field only.
                    return false;
                }
            })
            .create();

    /**
     * 后台线程订阅, 主线程回调
     */
    public static <T> Observable.Transformer<T, T> transformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the upstream work onto io, unsubscribeOn keeps teardown off
                // the main thread, and observeOn delivers onNext, onError and onCompleted on the
                // main thread.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 解开外壳, 把 data 转成 type. type 是 String 时, 得到 data 的原文 (对象和数组是 json 文本, 没有 data 时为 "")
     */
    public static <T> Observable.Transformer<ResponseBody, T> transformer(final Class<T> type) {
        return new Observable.Transformer<ResponseBody, T>() {
            @Override
            public Observable<T> call(Observable<ResponseBody> observable) {
                return observable.map(new Func1<ResponseBody, T>() {
                    @Override
                    public T call(ResponseBody body) {
                        // The map sits upstream of the composed transformer(), so reading the body
                        // and Gson parsing happen on the io thread. Example:
                        // {"code":200,"data":{"id":5}} with a bean class yields a bean with id 5.
                        // A failed envelope never reaches parse: the thrown RException ends the
                        // stream through onError.
                        return parse(unwrap(body), type);
                    }
                }).compose(Rx.<T>transformer());
            }
        };
    }

    /**
     * 解开外壳, 把 data 数组转成 List; 没有 data 时是空 List
     */
    public static <T> Observable.Transformer<ResponseBody, List<T>> transformerList(final Class<T> type) {
        return new Observable.Transformer<ResponseBody, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<ResponseBody> observable) {
                return observable.map(new Func1<ResponseBody, List<T>>() {
                    @Override
                    public List<T> call(ResponseBody body) {
                        // Example: {"result":1,"data":"[{\"id\":1}]"} has string data, which
                        // unquote reads as JSON, so the list holds one bean. Data that is an
                        // object rather than an array gives an empty list.
                        return parseList(unwrap(body), type);
                    }
                }).compose(Rx.<List<T>>transformer());
            }
        };
    }

    /**
     * 读出返回体, 检查外壳, 返回 data (可能为 null)
     */
    static JsonElement unwrap(ResponseBody body) {
        String json;
        try {
            // body.string() reads the whole body into memory, and OkHttp allows it only once. The
            // finally closes the body on success and on failure alike.
            json = body.string();
        } catch (java.io.IOException e) {
            // An IOException here means the body could not be read, and it is reported as
            // CODE_NO_NETWORK.
            throw new RException(RException.CODE_NO_NETWORK, "网络连接失败", e);
        } finally {
            body.close();
        }
        JsonObject object;
        try {
            // Malformed text makes the parser throw a RuntimeException, and a well-formed array or
            // primitive is rejected just below; both end as CODE_PARSE.
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                throw new RException(RException.CODE_PARSE, "数据解析失败");
            }
            object = element.getAsJsonObject();
        } catch (RuntimeException e) {
            // The RException thrown for a non-object is caught by this same catch, so it is
            // rethrown as is instead of being wrapped a second time.
            if (e instanceof RException) {
                throw e;
            }
            throw new RException(RException.CODE_PARSE, "数据解析失败", e);
        }

        JsonElement data = object.get("data");
        boolean success;
        int code;
        // A result key selects the first envelope shape, and any code key is then ignored.
        // Otherwise, a missing or non-numeric code becomes CODE_PARSE and is compared with 200
        // like any other code.
        if (object.has("result")) {
            // A missing or unreadable result becomes 0, which counts as failure.
            code = intOf(object.get("result"), 0);
            success = code == 1;
        } else {
            code = intOf(object.get("code"), RException.CODE_PARSE);
            success = code == 200;
        }
        if (success) {
            // JSON null data becomes Java null, so parse and parseList only need a null check.
            return data == null || data.isJsonNull() ? null : data;
        }

        // The default message is the data text when data is a primitive. For example,
        // {"code":601,"data":"bad token"} gives code 601 and msg "bad token". Object or array data
        // leaves the message empty.
        String msg = data != null && data.isJsonPrimitive() ? data.getAsString() : "";
        String more = "";
        JsonElement error = object.get("error");
        // The error object overrides code, msg and more only where it has that key. Example:
        // {"result":0,"error":{"code":1018,"msg":"x"}} starts with code 0 from result, then takes
        // 1018 and "x", while more stays empty.
        if (error != null && error.isJsonObject()) {
            JsonObject errorObject = error.getAsJsonObject();
            code = intOf(errorObject.get("code"), code);
            msg = stringOf(errorObject.get("msg"), msg);
            more = stringOf(errorObject.get("more"), more);
        }
        throw new RException(code, msg, more);
    }

    /**
     * Turns the data element from unwrap or unwrapCode into type, where null means the envelope
     * had no data. The unchecked casts to T happen only when type is String.class.
     */
    @SuppressWarnings("unchecked")
    static <T> T parse(JsonElement data, Class<T> type) {
        if (type == String.class) {
            if (data == null) {
                return (T) "";
            }
            // A string primitive gives its bare text without quotes, and numbers and booleans give
            // their text form, e.g. 12 gives "12". Objects and arrays give compact JSON.
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        if (data == null) {
            return null;
        }
        // Unquoting happens only for non-String targets, so a String target receives embedded JSON
        // text unchanged.
        data = unquote(data);
        // Empty string data, as in "data":"", yields null for beans and other types instead of
        // handing Gson a string where an object is expected. Boxed numbers, Boolean and primitive
        // classes still go to Gson.
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()
                && data.getAsString().isEmpty() && !isNumberOrBoolean(type)) {
            return null;
        }
        // A shape mismatch here throws Gson's own exception, which reaches onError as is rather
        // than as an RException.
        return GSON.fromJson(data, type);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> parseList(JsonElement data, Class<T> type) {
        // Each non-array outcome returns a new mutable empty list rather than null, so callers can
        // iterate without a null check.
        if (data == null) {
            return new ArrayList<>();
        }
        data = unquote(data);
        if (!data.isJsonArray()) {
            return new ArrayList<>();
        }
        // String lists go element by element through parse, so object elements become JSON text.
        // For example, ["a",{"b":1}] gives "a" and {"b":1}, and a JSON null element becomes the
        // text null.
        if (type == String.class) {
            List<T> list = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray()) {
                list.add(parse(element, type));
            }
            return list;
        }
        // TypeToken builds ArrayList<type> at run time because the element class is only known as
        // a parameter. Gson then returns an ArrayList, matching the empty-list cases.
        return (List<T>) GSON.fromJson(data, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /**
     * data 是一段 json 文本时 ("{...}" 或 "[...]"), 按 json 读
     */
    private static JsonElement unquote(JsonElement data) {
        // Only string data is examined. "[1,2]" becomes the array [1,2], while text that starts
        // like JSON but does not parse, such as "{oops", is returned as the original string.
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            String text = data.getAsString().trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    return JsonParser.parseString(text);
                } catch (RuntimeException ignored) {
                }
            }
        }
        return data;
    }

    /**
     * Counts boxed numbers, Boolean, and every primitive class except void, so int.class and
     * char.class both qualify.
     */
    private static boolean isNumberOrBoolean(Class<?> type) {
        return Number.class.isAssignableFrom(type) || type == Boolean.class
                || (type.isPrimitive() && type != void.class);
    }

    /**
     * Returns def for a missing key, JSON null, or anything getAsInt rejects, such as an object or
     * non-numeric text. A numeric string such as "200" is accepted as 200.
     */
    private static int intOf(JsonElement element, int def) {
        try {
            return element == null || element.isJsonNull() ? def : element.getAsInt();
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Primitives give their text without quotes; objects and arrays give compact JSON.
     */
    private static String stringOf(JsonElement element, String def) {
        if (element == null || element.isJsonNull()) {
            return def;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * 在后台线程执行
     */
    public static void back(final Runnable runnable) {
        // A new worker is created per call and released in finally, whether the runnable returns
        // or throws, so each call holds its worker only while its runnable runs.
        final rx.Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new rx.functions.Action0() {
            @Override
            public void call() {
                try {
                    runnable.run();
                } finally {
                    worker.unsubscribe();
                }
            }
        });
    }

    /**
     * 后台执行 onBack, 结束后在主线程执行 onMain
     */
    public static Subscription base(final Runnable onBack, final Runnable onMain) {
        // The callable returns an empty string only to give the stream a value; onMain ignores it.
        // Unsubscribing the returned Subscription before delivery keeps onMain from running, and
        // if onBack throws, the stream ends with onError.
        return Observable.fromCallable(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() {
                onBack.run();
                return "";
            }
        }).compose(Rx.<String>transformer()).subscribe(new RSubscriber<String>() {
            @Override
            public void onSucceed(String bean) {
                onMain.run();
            }
        });
    }

    /**
     * 后台执行 func, 结果在主线程交给 subscriber
     */
    public static <T> Subscription base(final RFunc<T> func, Subscriber<T> subscriber) {
        // Nothing runs until subscribe, and the returned Subscription can cancel delivery of the
        // result.
        return create(func).subscribe(subscriber);
    }

    /**
     * 后台执行 func 得到数据
     */
    public static <T> Observable<T> create(final Func0<T> func) {
        // fromCallable defers func until subscription and calls it again for each subscriber. Its
        // return value, or any exception it throws, is delivered on the main thread.
        return Observable.fromCallable(new java.util.concurrent.Callable<T>() {
            @Override
            public T call() {
                return func.call();
            }
        }).compose(Rx.<T>transformer());
    }

    public static <T> Observable<T> just(T value) {
        // The value is computed by the caller before this call; only its emission moves to io and
        // its delivery to main.
        return Observable.just(value).compose(Rx.<T>transformer());
    }

    public static <T> Observable<T> from(Iterable<? extends T> iterable) {
        // Iteration happens on the io thread, and elements are delivered on the main thread in
        // iteration order.
        return Observable.<T>from(iterable).compose(Rx.<T>transformer());
    }

    /**
     * 每隔 period 发出一次 (从 0 开始计数), 在主线程
     */
    public static Observable<Long> interval(long period, TimeUnit unit) {
        // Ticks come from RxJava's default computation scheduler and are only observed on main.
        // The stream never completes on its own, so it runs until unsubscribed.
        return Observable.interval(period, unit).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T1, T2, R> Observable<R> zip(Observable<? extends T1> o1, Observable<? extends T2> o2,
                                                Func2<? super T1, ? super T2, ? extends R> zipFunction) {
        // Emits one combined value per pair of items and completes once a source runs out; the
        // combined value is delivered on the main thread.
        return Observable.<T1, T2, R>zip(o1, o2, zipFunction).compose(Rx.<R>transformer());
    }

    public static <T1, T2, T3, R> Observable<R> zip(Observable<? extends T1> o1, Observable<? extends T2> o2,
                                                    Observable<? extends T3> o3,
                                                    Func3<? super T1, ? super T2, ? super T3, ? extends R> zipFunction) {
        // Same pairing as the two-source zip, taking one item from each of the three sources per
        // result.
        return Observable.<T1, T2, T3, R>zip(o1, o2, o3, zipFunction).compose(Rx.<R>transformer());
    }

    /**
     * 红包接口的外壳 {"code":0, "data":...}: code 为 0 时把 data 转成 type, 否则抛出 RException
     */
    public static <T> Observable.Transformer<ResponseBody, T> transformRedPacket(final Class<T> type) {
        return new Observable.Transformer<ResponseBody, T>() {
            @Override
            public Observable<T> call(Observable<ResponseBody> observable) {
                return observable.map(new Func1<ResponseBody, T>() {
                    @Override
                    public T call(ResponseBody body) {
                        // unwrapCode reads only the code and data keys; result and error keys are
                        // not consulted.
                        return parse(unwrapCode(body, 0), type);
                    }
                }).compose(Rx.<T>transformer());
            }
        };
    }

    /**
     * 外壳的 code 等于 successCode 时, 把 data 数组转成 List, 否则抛出 RException
     */
    public static <T> Observable.Transformer<ResponseBody, List<T>> transformerList(final Class<T> type, final int successCode) {
        return new Observable.Transformer<ResponseBody, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<ResponseBody> observable) {
                return observable.map(new Func1<ResponseBody, List<T>>() {
                    @Override
                    public List<T> call(ResponseBody body) {
                        // Example with successCode 0: {"code":0,"data":[...]} gives the parsed
                        // list, {"code":0} gives an empty list, and {"code":5,"data":"busy"}
                        // throws RException with code 5 and message busy.
                        return parseList(unwrapCode(body, successCode), type);
                    }
                }).compose(Rx.<List<T>>transformer());
            }
        };
    }

    /**
     * Reading and parsing failures are both handled by the catches below, including the non-object
     * case, because getAsJsonObject throws a RuntimeException for an array or primitive. The body
     * is closed in every case.
     */
    static JsonElement unwrapCode(ResponseBody body, int successCode) {
        JsonObject object;
        try {
            object = JsonParser.parseString(body.string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new RException(RException.CODE_NO_NETWORK, "网络连接失败", e);
        } catch (RuntimeException e) {
            throw new RException(RException.CODE_PARSE, "数据解析失败", e);
        } finally {
            body.close();
        }
        JsonElement data = object.get("data");
        // A missing or non-numeric code becomes CODE_PARSE and is then compared with successCode
        // like any other code.
        int code = intOf(object.get("code"), RException.CODE_PARSE);
        if (code != successCode) {
            // The message is the data text for a primitive, compact JSON for an object or array,
            // or empty when data is absent or JSON null.
            throw new RException(code, stringOf(data, ""));
        }
        return data == null || data.isJsonNull() ? null : data;
    }
}
