package faq

/**
 * Does nothing, so awaiting it has no effect and cannot fail.
 */
internal suspend fun FaqArticleSetupCoroutine() {
    // Intentionally empty
}
