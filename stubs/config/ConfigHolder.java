package config;

/** Stand-in for a renamed library configuration that a kind 15 wrapper keeps. */
public class ConfigHolder {
}
