package app.android.client.domain.v2.wall.state

/** What a wall is loading: nothing, its first page again, or its next page. */
enum class LoadingState { NOT_LOADING, RELOADING, LOADING_NEXT_PAGE }
