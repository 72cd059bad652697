/*
 * A Kotlin-style callable reference bound to an OnBackPressedDispatcher receiver. Invoking it
 * calls hasEnabledCallbacks on that receiver and returns KotlinUnit.INSTANCE. Two references are
 * equal when their name, signature, receiver and owner container match, and hashCode uses the same
 * fields except the receiver. resolve returns the object itself, so the reflected cache, filled
 * lazily by equals and toString, only ever holds this. As a result toString gives the fixed text
 * used when Kotlin reflection is absent.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

import java.io.Serializable;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.PackageReference;
import kotlin.reflect.KDeclarationContainer;

public final class FunctionReference implements Callback, FunctionBase, ReflectedFunction, Serializable {
    /**
     * Transient, so it is null again after deserialization and is filled in again on the next
     * equals or toString.
     */
    public transient ReflectedFunction reflected;
    /**
     * Selects the branch in invoke: 0 takes the first case and every other value takes the
     * default.
     */
    public final int kind;
    public final Object receiver;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final boolean isExtension;
    public final int flags;

    public FunctionReference(int flags, Object receiver, Class ownerClass, String name, String signature, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isExtension = false;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        // The dispatcher's enabled-state refresh: activity 1.2.4 registers nothing with the
        // platform, so re-reading the state is all there is to do.
        switch (this.kind) {
            case 0:
                ((OnBackPressedDispatcher) this.receiver).hasEnabledCallbacks();
                return KotlinUnit.INSTANCE;
            default:
                ((OnBackPressedDispatcher) this.receiver).hasEnabledCallbacks();
                return KotlinUnit.INSTANCE;
        }
    }

    @Override
    public final int getArity() {
        // Reports as the arity the flags value that was passed to the constructor.
        return this.flags;
    }

    public final ReflectedFunction resolve() {
        return this;
    }

    /**
     * The constructor always sets isExtension to false, so this returns a new ClassReference
     * around ownerClass on each call.
     */
    public final KDeclarationContainer getReflection() {
        Class owner = this.ownerClass;
        if (this.isExtension) {
            return new PackageReference(owner, "");
        }
        return new ClassReference(owner);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof FunctionReference) {
                FunctionReference other = (FunctionReference) o;
                if (this.name.equals(other.name) && this.signature.equals(other.signature)
                        && Closeables.areEqual(this.receiver, other.receiver)
                        && getReflection().equals(other.getReflection())) {
                    return true;
                }
            } else if (o instanceof ReflectedFunction) {
                // For any other ReflectedFunction the comparison is handed to o.equals, with this
                // object as the argument.
                ReflectedFunction cached = this.reflected;
                if (cached == null) {
                    resolve();
                    this.reflected = this;
                    cached = this;
                }
                return o.equals(cached);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes ((owner * 31) + name) * 31 + signature with int wraparound. The receiver is
        // left out, and objects that are equal still get equal hashes.
        int i = getReflection().hashCode() * 31;
        int i1 = (this.name.hashCode() + i) * 31;
        return this.signature.hashCode() + i1;
    }

    @Override
    public final String toString() {
        ReflectedFunction reflected = this.reflected;
        if (reflected == null) {
            resolve();
            this.reflected = this;
            reflected = this;
        }
        if (reflected != this) {
            return reflected.toString();
        }
        String name = this.name;
        // "<init>" is the JVM name for a constructor, so it gets its own wording.
        if ("<init>".equals(name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
