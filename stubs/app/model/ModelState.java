package app.model;

/** Stand-in for a renamed library state that a kind 9 holder keeps. */
public class ModelState {
}
