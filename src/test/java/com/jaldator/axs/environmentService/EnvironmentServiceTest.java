/*
 * Checks the environment service's lifecycle through AXSEnvironmentServiceHelpers and the
 * StartAppTest helpers: components start in registration order and stop in reverse, a failing
 * start unwinds the ones already started, and freeze and resume walk the components in opposite
 * orders. It also pins EnvironmentConfiguration's registration rules and the tray round trip back
 * to StartupActivity. Recorder components log into events, while the real components are read from
 * the log.
 */
package com.jaldator.axs.environmentService;

import static com.jaldator.axs.StartAppTest.componentLog;
import static com.jaldator.axs.StartAppTest.runNextStartedService;
import static com.jaldator.axs.StartAppTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jaldator.axs.Globals;
import com.jaldator.axs.R;
import com.jaldator.axs.StartAppTest;
import com.jaldator.axs.activities.StartupActivity;
import com.jaldator.axs.activities.SwitchToAxsFromSystemTrayActivity;
import com.jaldator.axs.applicationState.ApplicationState;
import com.jaldator.axs.applicationState.EnvironmentServiceAware;
import com.jaldator.axs.environmentService.components.AbstractEnvironmentComponent;
import com.jaldator.axs.environmentService.components.DirectSoundServerComponent;
import com.jaldator.axs.environmentService.components.NativeLibsConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentServiceTest {
    /**
     * Filled by Recorder instances in call order; each test gets a fresh list.
     */
    private final List<String> events = new ArrayList<>();

    /** Records its start and stop; a test makes each one an anonymous subclass, so each has a class of its own. */
    private class Recorder extends AbstractEnvironmentComponent {
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        public void start() throws IOException {
            // This name makes start fail, so later components are never reached.
            if (name.equals("failing")) {
                throw new IOException("cannot start");
            }
            events.add("start " + name);
        }

        public void stop() {
            events.add("stop " + name);
        }
    }

    @Before
    public void clearApplicationState() {
        Globals.setApplicationState(null);
    }

    private static EnvironmentServiceAware applicationState() {
        return (EnvironmentServiceAware) Globals.getApplicationState();
    }

    @Test
    public void aFailingComponentStopsThoseStartedInReverseAndReportsTheFailure() {
        // No activity runs here, so the test makes the application state the later assertions
        // read.
        Globals.setApplicationState(new ApplicationState());
        EnvironmentConfiguration configuration = new EnvironmentConfiguration(RuntimeEnvironment.getApplication());
        // Each Recorder is a distinct anonymous class because the configuration refuses a second
        // component of one class.
        configuration.addComponent(new Recorder("a") {});
        configuration.addComponent(new Recorder("b") {});
        configuration.addComponent(new Recorder("failing") {});
        configuration.addComponent(new Recorder("c") {});
        final List<Throwable> failures = new ArrayList<>();
        AXSEnvironmentServiceHelpers.startService(RuntimeEnvironment.getApplication(), new TrayConfigurationNext(R.drawable.tray_icon, R.string.app_name, R.string.return_to_axs, StartupActivity.class), configuration, new ServiceStartupCallback() {
            public void serviceFailed(Throwable error) {
                failures.add(error);
            }

            public void serviceStarted() {
                fail("started");
            }
        });
        // Runs the start request that startService left, which is where the components start.
        ServiceController<AXSEnvironmentServiceNext> service = runNextStartedService();

        // a and b stop in reverse after the failure; the failing one and c are never stopped,
        // since neither started.
        assertEquals(Arrays.asList("start a", "start b", "stop b", "stop a"), events);
        // The callback receives the exception thrown by the failing start.
        assertEquals("cannot start", failures.get(0).getMessage());
        assertNull(applicationState().getEnvironmentServiceInstance());
        // On failure the service stops itself and no tray notification is posted.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(StartAppTest.trayNotification());
    }

    @Test
    public void stopServiceStopsOnceAndOnDestroyStopsInReverseStartOrder() {
        ServiceController<AXSEnvironmentServiceNext> service = startApp();
        // Stopping clears the instance held in the application state.
        AXSEnvironmentServiceHelpers.stopService();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(applicationState().getEnvironmentServiceInstance());
        // A second call with no running instance must do nothing, not throw.
        AXSEnvironmentServiceHelpers.stopService();

        // Puts the instance back so that destroy can be seen clearing it.
        applicationState().setEnvironmentServiceInstance(service.get());
        service.destroy();
        assertNull(applicationState().getEnvironmentServiceInstance());
        // Across both stopService calls and destroy, each component stops exactly once, in reverse
        // start order.
        assertEquals(Arrays.asList("DirectSoundServer start", "GuestApplicationsTracker start", "GuestApplicationsTracker stop", "DirectSoundServer stop"), componentLog());
    }

    @Test
    public void freezeSuspendsSoundFirstAndResumeUndoesInReverse() {
        AXSEnvironmentServiceNext service = startApp().get();
        service.freezeEnvironment();
        service.resumeEnvironment();
        // The first two log lines are the starts; freeze suspends sound before freezing guest
        // applications, and resume undoes them in reverse.
        assertEquals(Arrays.asList("DirectSoundServer suspendPlayback", "GuestApplicationsTracker freezeGuestApplications", "GuestApplicationsTracker resumeGuestApplications", "DirectSoundServer resumePlayback"), componentLog().subList(2, 6));

        // A fresh configuration holds neither component, so freeze and resume afterwards should
        // reach nothing.
        applicationState().setEnvironmentConfiguration(new EnvironmentConfiguration(service));
        service.freezeEnvironment();
        service.resumeEnvironment();
        // Still six lines: the service used the configuration held in the application state at
        // call time.
        assertEquals(6, componentLog().size());
    }

    @Test
    public void registrationKeepsOrderLooksUpByExactClassAndRefusesASecondClassOrEnvironment() {
        EnvironmentConfiguration configuration = new EnvironmentConfiguration(RuntimeEnvironment.getApplication());
        Recorder a = new Recorder("a") {};
        DirectSoundServerComponent sound = new DirectSoundServerComponent();
        configuration.addComponent(a);
        configuration.addComponent(sound);
        List<EnvironmentComponent> components = new ArrayList<>();
        configuration.forEach(components::add);
        // forEach yields the native-libs configuration made at construction first, then components
        // in the order they were added.
        assertEquals(Arrays.asList(configuration.getNativeLibsConfiguration(), a, sound), components);
        // Exactly that class, not a subclass.
        assertSame(NativeLibsConfiguration.class, components.get(0).getClass());
        assertSame(a, configuration.getComponent(a.getClass()));
        // Lookup is by exact class: only the anonymous subclass is registered, so its base class
        // finds nothing.
        assertNull(configuration.getComponent(Recorder.class));

        DirectSoundServerComponent duplicate = new DirectSoundServerComponent();
        try {
            // A second component of an already registered class is refused.
            configuration.addComponent(duplicate);
            fail();
        } catch (IllegalStateException expected) {
        }
        // The refused duplicate stays free to join another configuration.
        new EnvironmentConfiguration(RuntimeEnvironment.getApplication()).addComponent(duplicate);
        try {
            // sound already belongs to the first configuration, so another one refuses it with
            // this message.
            new EnvironmentConfiguration(RuntimeEnvironment.getApplication()).addComponent(sound);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Already attached to an environment.", expected.getMessage());
        }
    }

    @Test
    public void theTrayNotificationReturnsToTheStartupActivityWithoutASecondStart() {
        startApp();
        Intent trayIntent = shadowOf(StartAppTest.trayNotification().contentIntent).getSavedIntent();
        assertEquals(SwitchToAxsFromSystemTrayActivity.class.getName(), trayIntent.getComponent().getClassName());
        // The class travels as a serializable extra, the form SwitchToAxsFromSystemTrayActivity
        // reads.
        assertSame(StartupActivity.class, trayIntent.getSerializableExtra("startupActivityClass"));

        Activity switchActivity = Robolectric.buildActivity(SwitchToAxsFromSystemTrayActivity.class, trayIntent).create().get();
        Intent next = shadowOf(switchActivity).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        // The switch activity forwards and finishes in its onCreate.
        assertTrue(switchActivity.isFinishing());

        Robolectric.buildActivity(StartupActivity.class, next).setup();
        // startApp already took the first start request, so null here means the second launch saw
        // the running instance and asked for no new start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
