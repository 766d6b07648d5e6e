package lib.visanet.com.pe.visanetlib.presentation.presenter;

import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/**
 * The library's caller as the tests and the example play it: a View whose callbacks are queued as
 * their name followed by what they carry, and printed as JSON when asked.
 */
class RecordingView implements InvocationHandler {
    private static final Gson GSON = new Gson();
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    private final boolean print;
    volatile boolean progressShown;

    RecordingView(boolean print) {
        this.print = print;
    }

    VisaNetAuthorizationActivityPresenter.View view() {
        return (VisaNetAuthorizationActivityPresenter.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VisaNetAuthorizationActivityPresenter.View.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("getContext")) {
            return RuntimeEnvironment.getApplication();
        } else if (name.endsWith("ProgressIndicator")) {
            progressShown = name.startsWith("show");
        } else if (name.startsWith("on")) {
            args = args == null ? new Object[0] : args;
            if (print) {
                System.out.println(name + " " + GSON.toJson(args));
            }
            Object[] call = new Object[args.length + 1];
            call[0] = name;
            System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
        }
        return null;
    }

    /** The next callback, waited for as the network's answers come on another thread. */
    Object[] next() throws InterruptedException {
        Object[] call = calls.poll(10, TimeUnit.SECONDS);
        if (call == null) {
            throw new AssertionError("no callback");
        }
        return call;
    }

    boolean isEmpty() {
        return calls.isEmpty();
    }
}
