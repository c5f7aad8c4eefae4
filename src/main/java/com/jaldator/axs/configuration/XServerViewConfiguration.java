package com.jaldator.axs.configuration;

/**
 * The X server view settings kept in the application state; nothing here reads or sets any yet.
 */
public class XServerViewConfiguration {
}
