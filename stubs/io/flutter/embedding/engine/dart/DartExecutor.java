// Stand-in for the Flutter engine's DartExecutor. The Dart code is not here, so whatever plays the
// Dart side (the start or a test) sends method calls through callFromDart and reads, in order,
// the calls that the platform sent to it with receivedByDart.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> received = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call) {
        receivedByDart(channel).add(call);
    }

    /** A call from the Dart side; false when no handler is set on the channel. */
    public boolean callFromDart(String channel, String method, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(new MethodCall(method, null), result);
        return true;
    }

    public List<MethodCall> receivedByDart(String channel) {
        return received.computeIfAbsent(channel, name -> new ArrayList<>());
    }
}
