package com.ixtevex.app.ui

class RegisterUIOneCompose{

}
