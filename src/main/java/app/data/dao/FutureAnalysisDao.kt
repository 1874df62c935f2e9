package app.data.dao

import app.data.entity.FutureAnalysis

/**
 * Each method is a suspend function, so its result arrives through the continuation.
 */
interface FutureAnalysisDao {

    suspend fun getAll(): Array<FutureAnalysis>

    suspend fun count(): Int

    suspend fun insertAll(futureAnalyses: Array<FutureAnalysis>)

    suspend fun insert(futureAnalyze: FutureAnalysis): Long

}
