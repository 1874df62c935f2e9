package app.data.dao;

import app.data.entity.FutureAnalysis;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method is a Kotlin suspend function as seen from Java, so its result arrives through the
 * continuation.
 */
public interface FutureAnalysisDao {

    Object getAll(Continuation<? super FutureAnalysis[]> continuation);

    Object count2(Continuation<? super Integer> continuation);

    Object insertAll(FutureAnalysis[] futureAnalyses, Continuation<? super Unit> continuation);

    Object insert(FutureAnalysis futureAnalyze, Continuation<? super Long> continuation);

}
