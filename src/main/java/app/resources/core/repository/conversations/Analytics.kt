package app.resources.core.repository.conversations

class Analytics
