// Host gap: Robolectric empties the main looper between tests. When a test ends while Compose's
// AndroidUiDispatcher has a run posted (as its global snapshot manager posts one for state written
// after the last screen closed), that run is lost, and the dispatcher, still marked as scheduled,
// never posts again: state written outside a composition is then never applied and the next test
// never gets idle. This Robolectric plugin does the lost run before each test.
// Registered in src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
package stubs;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

public class ComposeDispatcherReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Lazy<?> main = (Lazy<?>) field("Main$delegate").get(null);
            if (!main.isInitialized()) return;
            Object dispatcher = ((CoroutineContext) main.getValue()).get(ContinuationInterceptor.Key);
            if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
                ((Runnable) field("dispatchCallback").get(dispatcher)).run();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = AndroidUiDispatcher.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
