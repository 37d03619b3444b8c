package app.android.client.shared.core.kernel.paging

/**
 * A paged list as it stands: a page still loading, or the first page or a later one loaded.
 */
sealed class ListSource<T>(val items: List<T>) {
    class Loading<T>(items: List<T>) : ListSource<T>(items)
    class FirstPage<T>(items: List<T>) : ListSource<T>(items)
    class NextPage<T>(items: List<T>) : ListSource<T>(items)
}
