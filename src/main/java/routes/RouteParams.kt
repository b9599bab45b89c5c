package routes

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Kinds that UrlEncoder and ParamDecoder write and read as one plain string: primitives, and enums
 * as their ordinal. Any other kind nested below the route is carried as a JSON string.
 */
fun isPrimitiveLike(kind: SerialKind): Boolean = kind is PrimitiveKind || kind == SerialKind.ENUM

/**
 * A route property goes into the query when it may be left out: it has a default or may be null.
 * Required properties are path segments, so the path never lacks one.
 */
fun isQueryParameter(descriptor: SerialDescriptor, index: Int): Boolean =
    descriptor.isElementOptional(index) || descriptor.getElementDescriptor(index).isNullable
