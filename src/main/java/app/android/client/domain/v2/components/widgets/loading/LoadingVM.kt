package app.android.client.domain.v2.components.widgets.loading

/** The wall's footer while a next page loads. */
class LoadingVM
