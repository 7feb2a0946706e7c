/*
 * Implements m0_2 and adds no fields or methods of its own.
 */
package app.protocol;

import com.google.protobuf.m0_2;

public final class EmptyProtoMessage implements m0_2 {}
