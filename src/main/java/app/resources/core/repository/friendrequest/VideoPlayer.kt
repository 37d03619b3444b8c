package app.resources.core.repository.friendrequest

class VideoPlayer
