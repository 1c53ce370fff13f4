package com.elnotra.tuzi.entity;

/**
 * Declares no fields or methods, so instances differ only by identity.
 */
public class TuziEvent {
}
