package app.reflect

import a8.b_2
import app.collections.d_2

// Maps a primitive class to its boxed wrapper class; other classes are returned unchanged
fun b_2<*>.getJavaObjectType(): Class<*> {
    // The cast requires the receiver to be a d_2. Any other b_2 throws ClassCastException.
    val result = (this as d_2).a()
    return if (!result.isPrimitive) {
        result
    } else
        when (result.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> result
        }
}
