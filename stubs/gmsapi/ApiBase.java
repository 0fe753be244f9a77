package gmsapi;

/** Stand-in for Play services' client as a remote call is given it. */
public interface ApiBase {
}
