package cameracore;

/** The key of an option; compared by identity. */
public class ConfigOption {}
