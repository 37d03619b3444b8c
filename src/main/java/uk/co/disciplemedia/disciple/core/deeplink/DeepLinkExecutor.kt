package uk.co.disciplemedia.disciple.core.deeplink

class DeepLinkExecutor
