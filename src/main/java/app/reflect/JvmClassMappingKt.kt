package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Maps a primitive class to its boxed wrapper class; other classes are returned unchanged
fun KClass<*>.getJavaObjectType(): Class<*> {
    // The cast requires the receiver to be a ClassBasedDeclarationContainer. Any other KClass throws ClassCastException.
    val result = (this as ClassBasedDeclarationContainer).jClass
    return if (!result.isPrimitive) {
        result
    } else
        when (result.name) {
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "void" -> Void::class.java
            else -> result
        }
}
