package service;

/** Stand-in for Play services' ClientSettings (account and scopes; none are used here). */
public final class ClientOptions {
}
