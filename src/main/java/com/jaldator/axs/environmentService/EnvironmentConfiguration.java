/*
 * An ordered, serializable list of environment components with at most one per exact class.
 * Iteration follows registration order, which is the order the service starts them in.
 */
package com.jaldator.axs.environmentService;

import android.content.Context;

import com.jaldator.axs.environmentService.components.NativeLibsConfiguration;
import com.jaldator.axs.helpers.Assert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnvironmentConfiguration implements Serializable, Iterable<EnvironmentComponent> {
    private final List<EnvironmentComponent> components = new ArrayList<>();

    /**
     * The native library configuration is always registered first, so it starts before any
     * component added later.
     */
    public EnvironmentConfiguration(Context context) {
        addComponent(new NativeLibsConfiguration(context));
    }

    public void addComponent(EnvironmentComponent environmentComponent) {
        // The duplicate check compares exact classes, so a subclass of an already registered
        // component's class can still be added.
        Assert.state(getComponent(environmentComponent.getClass()) == null, String.format("A component of type '%s' is already registered within the guest environment.", environmentComponent.getClass().getName()));
        this.components.add(environmentComponent);
        // Attaches the component after it is listed; AbstractEnvironmentComponent rejects a second
        // attachment.
        environmentComponent.addedToEnvironment(this);
    }

    public <T extends EnvironmentComponent> T getComponent(Class<T> type) {
        for (EnvironmentComponent environmentComponent : this.components) {
            if (environmentComponent.getClass() == type) {
                return (T) environmentComponent;
            }
        }
        return null;
    }

    public NativeLibsConfiguration getNativeLibsConfiguration() {
        return getComponent(NativeLibsConfiguration.class);
    }

    public Iterator<EnvironmentComponent> iterator() {
        return this.components.iterator();
    }
}
