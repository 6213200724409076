/*
 * Collects independent helpers: appending values to a StringBuilder by runtime type, validating
 * window arguments, first-element flow operations, coroutine start and timeout handling, small
 * array and list utilities, and point geometry. withTimeout and withTimeoutOrNull both reject a
 * non-positive limit first, then pass a new timeout coroutine to runWithTimeout, which decides
 * whether to return a value, suspend or throw. createScope and startCoroutineOrFail both build
 * their continuation through createContinuation. firstElement and firstMatching share one pattern:
 * a sentinel result slot and an abort exception tied to their own collector.
 */
package app.support

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri

import androidx.compose.material3.AndroidAlertDialog_androidKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.io.Closeable
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.NoSuchElementException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.AbortFlowException

import app.textrecognition.RotatedRect
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Returns whether the value's type was handled; an unhandled type such as a plain Object returns
 * false and leaves the builder untouched. Null is checked together with String, so a null appends
 * the text "null" through StringBuilder.append(String?).
 */
fun appendValue(value: Any?, builder: StringBuilder): Boolean {
    if (value == null || value is String) {
        builder.append(value as String?)
        return true
    } else if (value is BrokerProxy) {
        // A BrokerProxy writes itself into the builder through appendTo.
        value.appendTo(builder)
        return true
    } else if (value is CharSequence) {
        builder.append(value)
        return true
    } else if (value is Int) {
        builder.append(value.toInt())
        return true
    } else if (value is Long) {
        builder.append(value.toLong())
        return true
    } else if (value is Double) {
        builder.append(value.toDouble())
        return true
    } else if (value is Boolean) {
        builder.append(value)
        return true
    } else if (value is Char) {
        builder.append(value)
        return true
    } else if (value is Short) {
        builder.append(value.toShort())
        return true
    } else if (value is Float) {
        builder.append(value.toFloat())
        return true
    } else if (value !is Byte) {
        return false
    } else {
        builder.append(value.toByte())
        return true
    }
}

/**
 * Both size and step must be positive. The message names only size when the two are equal, e.g.
 * (0, 0) gives "size 0 must be greater than zero.", while (3, 0) names both values.
 */
fun checkWindowArgs(i: Int, i2: Int) {
    if (i > 0 && i2 > 0) {
        return
    }
    val str: String = if (i != i2) {
        "Both size " + i + " and step " + i2 + " must be greater than zero."
    } else {
        "size " + i + " must be greater than zero."
    }
    throw IllegalArgumentException(str.toString())
}

/**
 * Runs the flow to completion in an empty coroutine context and always returns Unit, so nothing
 * that action produces is handed back to the caller.
 */
suspend fun collectFlow(flow: Flow<Any?>, action: Function2<Any?, Any?, Any?>): Any? {
    a2.t_2.a
    val transform = a2.s(action, null)
    val context = EmptyCoroutineContext
    b2.n_2(transform, flow, context, -2, 1).c(context, 0, 1).collect(b2.r_2.a)
    return Unit
}

/**
 * A block that is already a compiled suspend lambda creates its own continuation bound to receiver
 * and completion. For any other function, the choice between the two H1 factories depends only on
 * whether completion's context is EmptyCoroutineContext.
 */
fun createContinuation(receiver: Any?, completion: Continuation<Any?>, block: Function2<Any?, Any?, Any?>): Continuation<Any?> {

    return if (block is kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
        block.create(receiver, completion) as Continuation<Any?>
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            H1.b_2(receiver, completion, block) as Continuation<Any?>
        } else {
            H1.c_2(completion, context, block, receiver) as Continuation<Any?>
        }
    }
}

/**
 * A null list maps to the immutable empty list from Collections, so callers must not add to the
 * result.
 */
fun nullToEmptyList(list: List<Any?>?): List<Any?> {
    return list ?: Collections.emptyList<Any?>()
}

/**
 * The result starts as the sentinel from b2.b_2.b, so a stored null can still be told apart from
 * no element at all. If the sentinel is still there after collection, NoSuchElementException is
 * thrown.
 */
suspend fun firstElement(flow: Flow<Any?>): Any? {
    val nullSymbol = b2.b_2.b
    val result = Ref.ObjectRef<Any?>()
    result.element = nullSymbol
    val collector = a2.u(result)
    try {
        flow.collect(collector)
    } catch (e1: AbortFlowException) {
        // Only the abort raised by this collector ends the search
        if (e1.owner !== collector) {
            throw e1
        }
    }
    val value = result.element
    if (value === nullSymbol) {
        throw NoSuchElementException("Expected at least one element")
    }
    return value
}

/**
 * Uses the same sentinel and owner-checked abort scheme as firstElement, with the predicate given
 * to the collector. The error message includes the predicate's string form.
 */
suspend fun firstMatching(flow: Flow<Any?>, predicate: Function2<Any?, Any?, Any?>): Any? {
    val nullSymbol = b2.b_2.b
    val result = Ref.ObjectRef<Any?>()
    result.element = nullSymbol
    val collector = a2.w(predicate, result)
    try {
        flow.collect(collector)
    } catch (e2: AbortFlowException) {
        if (e2.owner !== collector) {
            throw e2
        }
    }
    val value = result.element
    if (value === nullSymbol) {
        throw NoSuchElementException("Expected at least one element matching the predicate " + predicate)
    }
    return value
}

// Nested arrays are flattened recursively into a single array
fun flatten(items: Array<Any?>?): Array<Any?> {
    // Recursion handles any depth, e.g. [1, [2, [3]], 4] yields [1, 2, 3, 4]. Null elements are
    // kept as elements, while a null input gives an empty array.
    val list: MutableList<Any?> = ArrayList<Any?>()
    if (items != null) {
        for (item in items) {
            if (item is Array<*>) {
                val nested = flatten(item as Array<Any?>?)
                val size: Int = nested.size
                for (index in 0 until size) {
                    list.add(nested[index])
                }
            } else {
                list.add(item)
            }
        }
    }
    val array: Array<Any?> = list.toTypedArray()
    return array
}

/**
 * Only a ContinuationImpl is asked for its intercepted form, falling back to itself if that comes
 * back null. Any other continuation is returned unchanged.
 */
fun interceptedOrSelf(continuation: Continuation<Any?>): Continuation<Any?> {
    val intercepted = continuation as? kotlin.coroutines.jvm.internal.ContinuationImpl
    return if (intercepted != null) intercepted.intercepted() as Continuation<Any?>? ?: continuation else continuation
}

fun arrayAsList(array: Array<Any?>): D1.c_2 {
    return D1.c_2(array)
}

fun createScope(block: Function2<Any?, Any?, Any?>): V1.k_2 {
    // The new object serves as both receiver and completion for createContinuation, and the
    // resulting continuation is stored in its field c before it is returned.
    val iterator: V1.k_2 = V1.k_2()
    val continuation: Continuation<Any?> = iterator as Continuation<Any?>
    val nextStep: Continuation<Any?> = createContinuation(continuation, continuation, block)
    iterator.c = nextStep
    return iterator
}

suspend fun forEachSuspending(list: ArrayList<*>) {
    // Every element must be an X1.d0_2 that is also an X1.m0_2, otherwise a ClassCastException
    // ends the loop partway. L is called on each element in list order.
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        val job = iterator.next() as X1.d0_2
        (job as X1.m0_2).L()
    }
}

// A single value is kept as is; a second one turns the holder into a list
fun accumulate(current: Any?, element: Any?): Any? {

    // Callers must keep the returned value. Tracing successive calls: null then a gives a; then b
    // gives a new list [a, b] with capacity 4; then c is appended to that same list and the list
    // is returned.
    return if (current == null) {
        element
    } else if (current is ArrayList<*>) {
        current as ArrayList<Any?>
        current.add(element)
        current
    } else {
        val list: MutableList<Any?> = ArrayList<Any?>(4)
        list.add(current)
        list.add(element)
        list
    }
}

fun unwrapResult(state: Any?): Any? {
    val result: Any?
    if (state is X1.r_2) {
        result = H_2.n(state.a)
    } else {
        result = state
    }
    return result
}

fun runWithTimeout(coroutine: X1.y0_2, block: Function2<Any?, Any?, Any?>): Any? {

    // The handle is registered on the coroutine through J before the block runs.
    val handle = F0.a_2.l(coroutine.d.context).b(coroutine.e, coroutine, coroutine.c)

    coroutine.J(false, true, X1.M_2(handle, 0))
    var result: Any?
    try {
        // The block gets the coroutine as both receiver and continuation. A thrown exception is
        // turned into an X1.r_2 holding it, so it goes through the same state handling as a
        // returned result.
        result = block.invoke(coroutine, coroutine)
    } catch (e1: Throwable) {
        result = X1.r_2(e1, false)
    }
    // When the block suspended, or when N yields X1.B_2.e, COROUTINE_SUSPENDED is returned. This
    // makes the enclosing suspendCoroutineUninterceptedOrReturn wait for resumption.
    val suspended: Any? = COROUTINE_SUSPENDED
    if (result !== suspended) {
        val state = coroutine.N(result)
        if (state === X1.B_2.e) {
            return suspended
        }
        if (state is X1.r_2) {
            val cause = state.a
            // A timeout of this very coroutine is reported with the block's own failure, if any
            if (!(cause is TimeoutCancellationException) || cause.coroutine !== coroutine) {
                throw cause
            }
            // Only a TimeoutCancellationException of this coroutine gets here. A failure thrown by
            // the block takes precedence over it; otherwise the raw result is returned.
            if (result is X1.r_2) {
                throw result.a
            }
            return result
        } else {
            return X1.B_2.q(state)
        }
    }
    return suspended
}

/**
 * If starting fails, completion is resumed with the value H_2.n builds from the exception, and the
 * exception is still rethrown, so both completion and the caller see it.
 */
fun startCoroutineOrFail(block: Function2<Any?, Any?, Any?>, receiver: X1.a_2, completion: X1.a_2) {
    try {
        c2.a_2.c(
            interceptedOrSelf(createContinuation(receiver, completion, block) as Continuation<Any?>),
            Unit,
            null
        )
    } catch (e1: Throwable) {
        val failure = H_2.n(e1)
        completion.resumeWith(failure)
        throw e1
    }
}

fun stateInScope(
    flow: Flow<Any?>,
    scope: X1.A_2,
    started: a2.U_2,
    initialValue: Float?
): a2.E_2 {
    val overflow = Z1.e_2.a
    val config: a2.L_2
    val sharing: a2.B_2
    // A b2.f_2 with a non-null g() is unwrapped, and its context a goes into the config; any other
    // flow is used as is, with an empty context.
    val upstream: Flow<Any?>? = (flow as? b2.f_2)?.g()
    if (upstream != null) {
        val context = (flow as b2.f_2).a
        config = a2.L_2(context, upstream)
    } else {
        val context = EmptyCoroutineContext
        config = a2.L_2(context, flow)
    }
    val stateFlow = a2.I_2.a(initialValue)
    val start: Int
    // start is 1 when started equals a2.M_2.a and 4 otherwise; it is passed to Z together with the
    // sharing block.
    if (started == a2.M_2.a) {
        start = 1
    } else {
        start = 4
    }
    val source: Flow<Any?> = config.a
    sharing = a2.B_2(started, source, stateFlow, initialValue, null)
    val coroutineContext = x_2.j(scope, config.b)
    val coroutine: X1.a_2
    if (start == 2) {
        coroutine = X1.n0_2(coroutineContext, sharing)
    } else {
        coroutine = X1.t0_2(coroutineContext, true)
    }
    coroutine.Z(start, coroutine, sharing)
    return a2.E_2(stateFlow)
}

suspend fun withTimeout(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {
    // A non-positive limit fails at once, without running the block.
    if (timeMillis <= 0L) {
        throw TimeoutCancellationException("Timed out immediately", null)
    }
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        runWithTimeout(X1.y0_2(timeMillis, continuation), block)
    }
}

suspend fun withTimeoutOrNull(timeMillis: Long, block: Function2<Any?, Any?, Any?>): Any? {

    // A non-positive limit returns null without running the block.
    if (timeMillis <= 0L) {
        return null
    }
    // Records this call's timeout coroutine, so the catch below can tell its own timeout from a
    // timeout raised by a nested or outer call.
    val coroutineRef = Ref.ObjectRef<Any?>()

    return try {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val timeoutCoroutine = X1.y0_2(timeMillis, continuation)
            coroutineRef.element = timeoutCoroutine
            runWithTimeout(timeoutCoroutine, block)
        }
    } catch (exception: TimeoutCancellationException) {
        // Timeouts of other coroutines are passed on
        if (exception.coroutine !== coroutineRef.element) {
            throw exception
        }
        null
    }
}

/**
 * The edges are the extreme coordinates of the points, e.g. (1,5) and (4,2) give Rect(1, 2, 4, 5).
 * An empty list leaves the starting values in place: left MAX_VALUE and right MIN_VALUE.
 */
fun boundingRect(list: List<Point>): Rect {
    var minX = Integer.MAX_VALUE
    var minY = Integer.MAX_VALUE
    var maxX = Integer.MIN_VALUE
    var maxY = Integer.MIN_VALUE

    for (p in list) {
        minX = Math.min(minX, p.x)
        maxX = Math.max(maxX, p.x)
        minY = Math.min(minY, p.y)
        maxY = Math.max(maxY, p.y)
    }

    return Rect(minX, minY, maxX, maxY)
}

// Corners of a rectangle turned by its angle (in degrees) around the first corner
fun computeRotatedCorners(rect: RotatedRect): List<Point?> {
    // Corner 1 lies along the width at the angle, corner 2 is offset from it by the height at
    // right angles, and corner 3 closes the parallelogram as c0 + c2 - c1. Example: x=0, y=0,
    // width 10, height 5, angle 90 gives c1=(0,10), c2=(-5,10), c3=(-5,0).
    val corners = arrayOfNulls<Point>(4)
    val rad = Math.toRadians(rect.angle.toDouble())
    val cosA = Math.cos(rad)
    val sinA = Math.sin(rad)

    val x0 = rect.x
    val y0 = rect.y
    corners[0] = Point(x0, y0)
    // toInt truncates toward zero, so corners can be off by up to a pixel, and corner 2 builds on
    // the already truncated corner 1.
    corners[1] = Point((x0 + rect.width * cosA).toInt(), (y0 + rect.width * sinA).toInt())
    corners[2] = Point(
        (corners[1]!!.x - rect.height * sinA).toInt(),
        (corners[1]!!.y + rect.height * cosA).toInt()
    )
    corners[3] = Point(
        corners[0]!!.x + corners[2]!!.x - corners[1]!!.x,
        corners[0]!!.y + corners[2]!!.y - corners[1]!!.y
    )

    // Arrays.asList returns a fixed-size list backed by the corners array.
    return Arrays.asList(*corners)
}
